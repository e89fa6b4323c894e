/*
 * Pairs a node's key with its state, so one XML object both names the node and describes it.
 * SMEClusterSetReq carries one in its node field. The setters store the given references, so
 * passing null clears a part.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterNodeObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterNodeObject")
public class SMEClusterNodeObject {
    protected SMEClusterNodeData data;
    protected SMEClusterNodeIndex index;

    public SMEClusterNodeData getData() {
        return data;
    }

    public void setData(SMEClusterNodeData value) {
        this.data = value;
    }

    public SMEClusterNodeIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterNodeIndex value) {
        this.index = value;
    }
}
