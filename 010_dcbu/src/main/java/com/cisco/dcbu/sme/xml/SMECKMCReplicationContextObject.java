/*
 * Joins a replication context's index with its data, so the export request and the get and set
 * responses can each carry the context as one object. Either half may be null, and nothing here
 * checks that the two belong together.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCReplicationContextObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCReplicationContextObject")
public class SMECKMCReplicationContextObject {
    protected SMECKMCReplicationContextData data;
    protected SMECKMCReplicationContextIndex index;

    public SMECKMCReplicationContextData getData() {
        return data;
    }

    public void setData(SMECKMCReplicationContextData value) {
        this.data = value;
    }

    public SMECKMCReplicationContextIndex getIndex() {
        return index;
    }

    public void setIndex(SMECKMCReplicationContextIndex value) {
        this.index = value;
    }
}
