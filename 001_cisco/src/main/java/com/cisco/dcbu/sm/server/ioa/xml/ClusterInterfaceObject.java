/*
 * Pairs an interface's key (Index) with its state (Data), which is the form in which
 * ClusterGetResp lists interfaces; either part is null when its element is absent.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterInterfaceObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterInterfaceObject")
public class ClusterInterfaceObject {

    @XmlElement(name = "Index")
    protected ClusterInterfaceIndex Index;

    @XmlElement(name = "Data")
    protected ClusterInterfaceData Data;

    public ClusterInterfaceIndex getIndex() {
        return Index;
    }

    public void setIndex(ClusterInterfaceIndex value) {
        this.Index = value;
    }

    public ClusterInterfaceData getData() {
        return Data;
    }

    public void setData(ClusterInterfaceData value) {
        this.Data = value;
    }
}
