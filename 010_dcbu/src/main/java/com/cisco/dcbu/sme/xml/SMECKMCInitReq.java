/*
 * Request naming a cluster by ID and by name, together with a master flag, all bound to XML by
 * field.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCInitReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCInitReq")
public class SMECKMCInitReq {
    protected String cluster_ID;
    protected String cluster_Name;
    /**
     * This is a primitive boolean, so it is always written. An absent element unmarshals as false,
     * so "not master" and "not stated" look the same.
     */
    protected boolean is_Master;

    public String getCluster_ID() {
        return cluster_ID;
    }

    public void setCluster_ID(String value) {
        this.cluster_ID = value;
    }

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public boolean isIs_Master() {
        return is_Master;
    }

    public void setIs_Master(boolean value) {
        this.is_Master = value;
    }
}
