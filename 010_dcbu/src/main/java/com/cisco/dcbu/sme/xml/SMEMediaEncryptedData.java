/*
 * Holds four key-data slots (asymmetric, password, plaintext and symmetric), each a separate type
 * bound by field access. Nothing here stops several from being set at once, so callers decide
 * which one to read. Only the symmetric slot has a presence test.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMediaEncryptedData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMediaEncryptedData")
public class SMEMediaEncryptedData {
    protected SMEAsymmetricKeyData asymmetric_Key_Data;
    protected SMEPasswordKeyData password_Key_Data;
    /**
     * Typed as SMEMsgPlaintextKeyData, whose key text and length fields are plain values with no
     * cross-checks.
     */
    protected SMEMsgPlaintextKeyData plaintext_Key_Data;
    protected SMEMsgSymmetricKeyData symmetric_Key_Data;

    public SMEAsymmetricKeyData getAsymmetric_Key_Data() {
        return asymmetric_Key_Data;
    }

    public void setAsymmetric_Key_Data(SMEAsymmetricKeyData value) {
        this.asymmetric_Key_Data = value;
    }

    public SMEPasswordKeyData getPassword_Key_Data() {
        return password_Key_Data;
    }

    public void setPassword_Key_Data(SMEPasswordKeyData value) {
        this.password_Key_Data = value;
    }

    public SMEMsgPlaintextKeyData getPlaintext_Key_Data() {
        return plaintext_Key_Data;
    }

    public void setPlaintext_Key_Data(SMEMsgPlaintextKeyData value) {
        this.plaintext_Key_Data = value;
    }

    public SMEMsgSymmetricKeyData getSymmetric_Key_Data() {
        return symmetric_Key_Data;
    }

    public void setSymmetric_Key_Data(SMEMsgSymmetricKeyData value) {
        this.symmetric_Key_Data = value;
    }

    /**
     * Returns false when symmetric_Key_Data is null, for example after unmarshalling XML without
     * that element; the other three slots need a manual null check.
     */
    public boolean isSetSymmetric_Key_Data() {
        return (this.symmetric_Key_Data != null);
    }
}
