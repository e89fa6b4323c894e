/*
 * Identifies one fabric within a cluster by pairing the cluster name with the fabric name.
 * SMEClusterFabricObject wraps it as its only content. Both strings are stored as given, without
 * checks.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterFabricIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterFabricIndex")
public class SMEClusterFabricIndex {
    protected String cluster_Name;
    protected String fabric;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String value) {
        this.fabric = value;
    }
}
