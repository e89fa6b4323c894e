/*
 * One quorum signature in a replace-smartcard set request: the signing recovery officer's index
 * and serial number plus the SMEDigitalSignature itself. SMEClusterReplaceSmartcardSetReq holds a
 * list of these.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterRecoveryOfficerSignatureObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterRecoveryOfficerSignatureObject")
public class SMEClusterRecoveryOfficerSignatureObject {
    /**
     * An int that defaults to 0 when unset, so an unset index reads the same as an index of 0.
     */
    protected int recovery_Officer_Index;
    protected String recovery_Officer_Serial_No;
    protected SMEDigitalSignature signature;

    public int getRecovery_Officer_Index() {
        return recovery_Officer_Index;
    }

    public void setRecovery_Officer_Index(int value) {
        this.recovery_Officer_Index = value;
    }

    public String getRecovery_Officer_Serial_No() {
        return recovery_Officer_Serial_No;
    }

    public void setRecovery_Officer_Serial_No(String value) {
        this.recovery_Officer_Serial_No = value;
    }

    public SMEDigitalSignature getSignature() {
        return signature;
    }

    public void setSignature(SMEDigitalSignature value) {
        this.signature = value;
    }
}
