/*
 * Data part of a cluster's transport security object: one pSK string, held and marshalled as given
 * with no check on its content or length.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterTransportSecurityData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterTransportSecurityData")
public class SMEClusterTransportSecurityData {
    protected String pSK;

    public String getPSK() {
        return pSK;
    }

    public void setPSK(String value) {
        this.pSK = value;
    }
}
