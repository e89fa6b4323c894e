/*
 * JAXB-bound request for cluster information, carrying up to three keys: the cluster, one node and
 * one interface. Fields are bound directly because the access type is FIELD, and a key left null
 * is omitted from the marshalled XML.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterGetReq of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterGetReq")
public class ClusterGetReq {

    /**
     * Of the three keys, only this one has a getter; the node and interface keys can only be set.
     */
    @XmlElement(name = "Index")
    protected ClusterIndex Index;

    @XmlElement(name = "Node_Index")
    protected ClusterNodeIndex Node_Index;

    @XmlElement(name = "Interface_Index")
    protected ClusterInterfaceIndex Interface_Index;

    public ClusterIndex getIndex() {
        return Index;
    }

    public void setIndex(ClusterIndex value) {
        this.Index = value;
    }

    public void setNode_Index(ClusterNodeIndex value) {
        this.Node_Index = value;
    }

    public void setInterface_Index(ClusterInterfaceIndex value) {
        this.Interface_Index = value;
    }
}
