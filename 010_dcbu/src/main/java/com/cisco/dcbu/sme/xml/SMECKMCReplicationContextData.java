/*
 * Data half of a replication context, holding just the RSA certificate.
 * SMECKMCReplicationContextObject pairs it with an index.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCReplicationContextData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCReplicationContextData")
public class SMECKMCReplicationContextData {
    protected SMEMessageRSACert cert;

    public SMEMessageRSACert getCert() {
        return cert;
    }

    public void setCert(SMEMessageRSACert value) {
        this.cert = value;
    }
}
