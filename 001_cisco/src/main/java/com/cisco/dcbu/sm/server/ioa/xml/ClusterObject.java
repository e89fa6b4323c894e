/*
 * Pairs a cluster's key (Index) with its attributes (Data); ClusterSetReq carries one as its
 * Cluster element. JAXB reads and writes the fields directly, so a null field is simply left out
 * of the marshalled XML.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterObject")
public class ClusterObject {

    @XmlElement(name = "Index")
    protected ClusterIndex Index;

    @XmlElement(name = "Data")
    protected ClusterData Data;

    public ClusterIndex getIndex() {
        return Index;
    }

    public void setIndex(ClusterIndex value) {
        this.Index = value;
    }

    public ClusterData getData() {
        return Data;
    }

    public void setData(ClusterData value) {
        this.Data = value;
    }
}
