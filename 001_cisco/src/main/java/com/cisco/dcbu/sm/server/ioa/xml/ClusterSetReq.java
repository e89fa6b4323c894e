/*
 * Carries the payload of a cluster set request: a cluster, a node and an interface object, each
 * optional because JAXB writes only the fields that are non-null. Cluster has a setter but no
 * getter, so code outside this package can fill it but not read it back.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterSetReq of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterSetReq")
public class ClusterSetReq {

    @XmlElement(name = "Cluster")
    protected ClusterObject Cluster;

    @XmlElement(name = "Node")
    protected ClusterNodeObject Node;

    @XmlElement(name = "Interface")
    protected ClusterInterfaceObject Interface;

    public void setCluster(ClusterObject value) {
        this.Cluster = value;
    }

    public ClusterNodeObject getNode() {
        return Node;
    }

    public void setNode(ClusterNodeObject value) {
        this.Node = value;
    }

    public ClusterInterfaceObject getInterface() {
        return Interface;
    }

    public void setInterface(ClusterInterfaceObject value) {
        this.Interface = value;
    }
}
