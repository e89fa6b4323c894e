package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterData")
public class ClusterData {

    @XmlElement(name = "Intra_Cluster_Transport")
    protected Boolean Intra_Cluster_Transport;

    public void setIntra_Cluster_Transport(Boolean value) {
        this.Intra_Cluster_Transport = value;
    }
}
