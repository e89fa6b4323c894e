/*
 * JAXB-bound response listing the cluster's node objects and interface objects. Both lists are
 * created on first access, so the getters never return null, and callers add to the returned live
 * list.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element ClusterGetResp of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterGetResp")
public class ClusterGetResp {

    /**
     * Repeated Node elements are unmarshalled into this list in document order; it stays null
     * until it is either unmarshalled or first read.
     */
    @XmlElement(name = "Node")
    protected List<ClusterNodeObject> Node;

    @XmlElement(name = "Interface")
    protected List<ClusterInterfaceObject> Interface;

    public List<ClusterNodeObject> getNode() {
        if (Node == null)
            Node = new ArrayList<ClusterNodeObject>();
        return Node;
    }

    public List<ClusterInterfaceObject> getInterface() {
        if (Interface == null)
            Interface = new ArrayList<ClusterInterfaceObject>();
        return Interface;
    }
}
