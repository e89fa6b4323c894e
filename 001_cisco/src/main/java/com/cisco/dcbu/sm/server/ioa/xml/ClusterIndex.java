package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterIndex of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterIndex")
public class ClusterIndex {

    @XmlElement(name = "Cluster_Name")
    protected String Cluster_Name;

    public String getCluster_Name() {
        return Cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.Cluster_Name = value;
    }
}
