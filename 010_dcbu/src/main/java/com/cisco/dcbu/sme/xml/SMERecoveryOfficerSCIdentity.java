/*
 * Groups a label, an SMEMessageRSACert and a smartcard serial number string, bound to XML by field
 * access and embedded in SMERecoveryOfficerIdentity.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMERecoveryOfficerSCIdentity, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMERecoveryOfficerSCIdentity")
public class SMERecoveryOfficerSCIdentity {
    protected String label;
    /**
     * The certificate object carries its own length and valid flag, and nothing here checks them
     * against each other.
     */
    protected SMEMessageRSACert sME_RSA_Cert;
    /**
     * Kept as text, so leading zeros survive.
     */
    protected String smartcard_Serial_Number;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public SMEMessageRSACert getSME_RSA_Cert() {
        return sME_RSA_Cert;
    }

    public void setSME_RSA_Cert(SMEMessageRSACert value) {
        this.sME_RSA_Cert = value;
    }

    public String getSmartcard_Serial_Number() {
        return smartcard_Serial_Number;
    }

    public void setSmartcard_Serial_Number(String value) {
        this.smartcard_Serial_Number = value;
    }
}
