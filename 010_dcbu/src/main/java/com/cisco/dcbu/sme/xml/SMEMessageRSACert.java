/*
 * Holds a certificate as a String, with a separate int length and a boolean valid flag, all bound
 * directly to XML.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEMessageRSACert, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEMessageRSACert")
public class SMEMessageRSACert {
    protected String cert;
    /**
     * Not derived from cert but set independently; it defaults to 0 when absent, just as valid
     * defaults to false.
     */
    protected int length;
    protected boolean valid;

    public String getCert() {
        return cert;
    }

    public void setCert(String value) {
        this.cert = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }
}
