/*
 * Reply to a replication context lookup, carrying the context object with both its index and its
 * certificate data. A null context is omitted from the XML rather than written empty.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCReplicationContextGetResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCReplicationContextGetResp")
public class SMECKMCReplicationContextGetResp {
    protected SMECKMCReplicationContextObject context;

    public SMECKMCReplicationContextObject getContext() {
        return context;
    }

    public void setContext(SMECKMCReplicationContextObject value) {
        this.context = value;
    }
}
