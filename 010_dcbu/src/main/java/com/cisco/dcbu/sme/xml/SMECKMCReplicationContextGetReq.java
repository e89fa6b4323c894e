/*
 * Asks for a replication context by its index alone. The matching response returns the full
 * context object, with index and data together.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCReplicationContextGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCReplicationContextGetReq")
public class SMECKMCReplicationContextGetReq {
    protected SMECKMCReplicationContextIndex index;

    public SMECKMCReplicationContextIndex getIndex() {
        return index;
    }

    public void setIndex(SMECKMCReplicationContextIndex value) {
        this.index = value;
    }
}
