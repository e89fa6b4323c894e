/*
 * Pairs a cluster node's key (Index) with its attributes (Data) as one element, the same
 * Index/Data shape the cluster, flow and nport objects use. JAXB binds the two fields directly, so
 * the accessors serve only Java callers. A field is null when its element is absent.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterNodeObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterNodeObject")
public class ClusterNodeObject {

    @XmlElement(name = "Index")
    protected ClusterNodeIndex Index;

    @XmlElement(name = "Data")
    protected ClusterNodeData Data;

    public ClusterNodeIndex getIndex() {
        return Index;
    }

    public void setIndex(ClusterNodeIndex value) {
        this.Index = value;
    }

    public ClusterNodeData getData() {
        return Data;
    }

    public void setData(ClusterNodeData value) {
        this.Data = value;
    }
}
