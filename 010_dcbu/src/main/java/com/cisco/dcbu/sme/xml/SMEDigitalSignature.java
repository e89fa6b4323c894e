/*
 * A digital signature held as text, with its algorithm and a data length.
 * SMEClusterRecoveryOfficerSignatureObject holds one per signer. Each setter stores its own value
 * only, so nothing here keeps signature_Datalen in step with the signature string. The int is 0
 * when unset.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDigitalSignature, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDigitalSignature")
public class SMEDigitalSignature {
    protected String signature;
    protected SMEMsgAuthAlgoEnum signature_Algo;
    protected int signature_Datalen;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

    public SMEMsgAuthAlgoEnum getSignature_Algo() {
        return signature_Algo;
    }

    public void setSignature_Algo(SMEMsgAuthAlgoEnum value) {
        this.signature_Algo = value;
    }

    public int getSignature_Datalen() {
        return signature_Datalen;
    }

    public void setSignature_Datalen(int value) {
        this.signature_Datalen = value;
    }
}
