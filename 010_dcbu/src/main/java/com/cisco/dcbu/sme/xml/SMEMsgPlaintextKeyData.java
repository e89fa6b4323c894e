/*
 * Carries plaintext key text with an auth key length, a key data length and a header version, each
 * bound by field access.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMsgPlaintextKeyData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMsgPlaintextKeyData")
public class SMEMsgPlaintextKeyData {
    protected int auth_Key_Len;
    /**
     * Declared as Object, so any value may be set, and readers must check its runtime type before
     * casting.
     */
    protected Object hdr_Version;
    /**
     * Kept separately from plaintextKey_Data, and nothing here keeps the two in step; an absent
     * element yields 0.
     */
    protected int key_Data_Length;
    protected String plaintextKey_Data;

    public int getAuth_Key_Len() {
        return auth_Key_Len;
    }

    public void setAuth_Key_Len(int value) {
        this.auth_Key_Len = value;
    }

    public Object getHdr_Version() {
        return hdr_Version;
    }

    public void setHdr_Version(Object value) {
        this.hdr_Version = value;
    }

    public int getKey_Data_Length() {
        return key_Data_Length;
    }

    public void setKey_Data_Length(int value) {
        this.key_Data_Length = value;
    }

    public String getPlaintextKey_Data() {
        return plaintextKey_Data;
    }

    public void setPlaintextKey_Data(String value) {
        this.plaintextKey_Data = value;
    }
}
