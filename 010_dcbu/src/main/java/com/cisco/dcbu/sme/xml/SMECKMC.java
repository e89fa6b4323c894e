/*
 * Describes one key management server entry, bound to XML field by field: a name, a plain port, an
 * SSL port and an RSA certificate.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMC, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMC")
public class SMECKMC {
    protected String name;
    /**
     * Both ports are primitive ints, so they are always written on marshalling. A missing element
     * unmarshals as 0 and cannot be told apart from an explicit zero.
     */
    protected int port_Number;
    protected SMEMessageRSACert sME_RSA_Cert;
    protected int sSL_Port_Number;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getPort_Number() {
        return port_Number;
    }

    public void setPort_Number(int value) {
        this.port_Number = value;
    }

    public SMEMessageRSACert getSME_RSA_Cert() {
        return sME_RSA_Cert;
    }

    public void setSME_RSA_Cert(SMEMessageRSACert value) {
        this.sME_RSA_Cert = value;
    }

    public int getSSL_Port_Number() {
        return sSL_Port_Number;
    }

    public void setSSL_Port_Number(int value) {
        this.sSL_Port_Number = value;
    }
}
