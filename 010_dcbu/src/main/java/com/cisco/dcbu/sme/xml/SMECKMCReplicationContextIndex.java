/*
 * Key of a replication context: a cluster name plus an ID string. The import request and the get
 * and set requests all use it to point at a context.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCReplicationContextIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCReplicationContextIndex")
public class SMECKMCReplicationContextIndex {
    protected String cluster_Name;
    protected String iD;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getID() {
        return iD;
    }

    public void setID(String value) {
        this.iD = value;
    }
}
