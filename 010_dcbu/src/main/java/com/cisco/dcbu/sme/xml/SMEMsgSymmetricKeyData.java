/*
 * Pairs encrypted data text with a wrapped_By_GUID string; both are strings bound directly to XML
 * by field access.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMsgSymmetricKeyData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMsgSymmetricKeyData")
public class SMEMsgSymmetricKeyData {
    /**
     * Stored as the text received, with no decoding or length check applied here.
     */
    protected String encrypted_Data;
    protected String wrapped_By_GUID;

    public String getEncrypted_Data() {
        return encrypted_Data;
    }

    public void setEncrypted_Data(String value) {
        this.encrypted_Data = value;
    }

    public String getWrapped_By_GUID() {
        return wrapped_By_GUID;
    }

    public void setWrapped_By_GUID(String value) {
        this.wrapped_By_GUID = value;
    }
}
