/*
 * Holds an asymmetric key record bound to XML by field: encrypted data and a digest as strings,
 * with algorithms, header version and length kept as untyped values. JAXB reads and writes the
 * fields directly, so each element is named after its field and the accessors serve only Java
 * callers.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEAsymmetricKeyData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEAsymmetricKeyData")
public class SMEAsymmetricKeyData {
    /**
     * This is declared as Object, like the other untyped fields here. What it holds after
     * unmarshalling therefore depends on the incoming XML, so check the runtime type before
     * casting.
     */
    protected Object crypto_Algo;
    protected Object digest_Algo;
    protected String digest_Data;
    protected String encrypted_Data;
    protected Object hdr_Version;
    protected Object key_Data_Length;

    public Object getCrypto_Algo() {
        return crypto_Algo;
    }

    public void setCrypto_Algo(Object value) {
        this.crypto_Algo = value;
    }

    public Object getDigest_Algo() {
        return digest_Algo;
    }

    public void setDigest_Algo(Object value) {
        this.digest_Algo = value;
    }

    public String getDigest_Data() {
        return digest_Data;
    }

    public void setDigest_Data(String value) {
        this.digest_Data = value;
    }

    public String getEncrypted_Data() {
        return encrypted_Data;
    }

    public void setEncrypted_Data(String value) {
        this.encrypted_Data = value;
    }

    public Object getHdr_Version() {
        return hdr_Version;
    }

    public void setHdr_Version(Object value) {
        this.hdr_Version = value;
    }

    public Object getKey_Data_Length() {
        return key_Data_Length;
    }

    public void setKey_Data_Length(Object value) {
        this.key_Data_Length = value;
    }
}
