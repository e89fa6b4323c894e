/*
 * JAXB-bound key of one interface in a cluster, formed from the cluster name, the node name and
 * the interface index, all kept as strings.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterInterfaceIndex of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterInterfaceIndex")
public class ClusterInterfaceIndex {

    @XmlElement(name = "Cluster_Name")
    protected String Cluster_Name;

    @XmlElement(name = "Node_Name")
    protected String Node_Name;

    /**
     * The index is a String, so a numeric interface index travels as text and is not validated
     * here.
     */
    @XmlElement(name = "If_Index")
    protected String If_Index;

    public String getCluster_Name() {
        return Cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.Cluster_Name = value;
    }

    public String getNode_Name() {
        return Node_Name;
    }

    public void setNode_Name(String value) {
        this.Node_Name = value;
    }

    public String getIf_Index() {
        return If_Index;
    }

    public void setIf_Index(String value) {
        this.If_Index = value;
    }
}
