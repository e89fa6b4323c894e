/*
 * Holds encrypted data text plus a header version; SMEMediaEncryptedData uses this type for its
 * password_Key_Data slot.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEPasswordKeyData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEPasswordKeyData")
public class SMEPasswordKeyData {
    /**
     * Typed as Object, so callers must check the runtime type of what they read before casting it.
     */
    protected Object hdr_Version;
    protected String encrypted_Data;

    public Object getHdr_Version() {
        return hdr_Version;
    }

    public void setHdr_Version(Object value) {
        this.hdr_Version = value;
    }

    public String getEncrypted_Data() {
        return encrypted_Data;
    }

    public void setEncrypted_Data(String value) {
        this.encrypted_Data = value;
    }
}
