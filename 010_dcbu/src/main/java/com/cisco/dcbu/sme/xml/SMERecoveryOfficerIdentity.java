/*
 * Joins two identity parts: a basic identity, which is a label with an SMEPasswordContext, and an
 * SC identity, which is a label with an RSA certificate and a smartcard serial number. Either part
 * may be null, and the class does not require one or the other.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMERecoveryOfficerIdentity, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMERecoveryOfficerIdentity")
public class SMERecoveryOfficerIdentity {
    protected SMERecoveryOfficerBasicIdentity basic_Identity;
    /**
     * The field is named sC_Identity, which is also its XML element name.
     */
    protected SMERecoveryOfficerSCIdentity sC_Identity;

    public SMERecoveryOfficerBasicIdentity getBasic_Identity() {
        return basic_Identity;
    }

    public void setBasic_Identity(SMERecoveryOfficerBasicIdentity value) {
        this.basic_Identity = value;
    }

    public SMERecoveryOfficerSCIdentity getSC_Identity() {
        return sC_Identity;
    }

    public void setSC_Identity(SMERecoveryOfficerSCIdentity value) {
        this.sC_Identity = value;
    }
}
