/*
 * Wraps one SMEMediaEncryptedData together with a key data type and a key length; the type enum
 * has a single constant, KEY___DATA___TYPE___CLEAR.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMediaKey, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMediaKey")
public class SMEMediaKey {
    protected SMEMediaEncryptedData encrypted_Data;
    protected SMEMediaKeyDataTypeEnum key_Data_Type;
    /**
     * Primitive int, so an absent element unmarshals as 0 and cannot be told apart from an
     * explicit length of 0.
     */
    protected int key_Length;

    public SMEMediaEncryptedData getEncrypted_Data() {
        return encrypted_Data;
    }

    public void setEncrypted_Data(SMEMediaEncryptedData value) {
        this.encrypted_Data = value;
    }

    public SMEMediaKeyDataTypeEnum getKey_Data_Type() {
        return key_Data_Type;
    }

    public void setKey_Data_Type(SMEMediaKeyDataTypeEnum value) {
        this.key_Data_Type = value;
    }

    public int getKey_Length() {
        return key_Length;
    }

    public void setKey_Length(int value) {
        this.key_Length = value;
    }

    /**
     * Presence test for encrypted_Data only; key_Data_Type has no such test and can be null.
     */
    public boolean isSetEncrypted_Data() {
        return (this.encrypted_Data != null);
    }
}
