/*
 * Holds a cluster name, a context index, a public key string and a timestamp, all stored as given
 * and exposed through plain accessors with no validation.
 */
package com.cisco.dcbu.sme.replication;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Replication context of a cluster: the state that the key export and import requests between clusters carry.
 */
public class SMEReplicationContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clusterName;
    /**
     * The index is kept as a string, not a number, so no parsing or range check happens here.
     */
    private String contextindex;
    private String pubkey;
    private Timestamp time;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String value) {
        this.clusterName = value;
    }

    public String getContextindex() {
        return contextindex;
    }

    public void setContextindex(String value) {
        this.contextindex = value;
    }

    public String getPubkey() {
        return pubkey;
    }

    public void setPubkey(String value) {
        this.pubkey = value;
    }

    /**
     * The Timestamp is mutable and returned as stored, so changing it changes this context.
     */
    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp value) {
        this.time = value;
    }
}
