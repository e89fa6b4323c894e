/*
 * Three-part string key for an interface: the cluster, the node within it and if_Index on that
 * node. SMEClusterInterfaceObject pairs it with SMEClusterInterfaceData. Any part may be null, and
 * nothing here checks that the node belongs to the named cluster.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterInterfaceIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterInterfaceIndex")
public class SMEClusterInterfaceIndex {
    protected String cluster_Name;
    protected String if_Index;
    protected String node_Name;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getIf_Index() {
        return if_Index;
    }

    public void setIf_Index(String value) {
        this.if_Index = value;
    }

    public String getNode_Name() {
        return node_Name;
    }

    public void setNode_Name(String value) {
        this.node_Name = value;
    }
}
