/*
 * Pairs a flow's key with its data: the key is a cluster name plus an initiator/target path, the
 * data an IOAFlowData. Flow get requests carry one, and the flow get response and set request hold
 * lists of them.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAFlowObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAFlowObject")
public class IOAFlowObject {

    @XmlElement(name = "Index")
    protected ITNexusIndex Index;

    @XmlElement(name = "Data")
    protected IOAFlowData Data;

    public ITNexusIndex getIndex() {
        return Index;
    }

    public void setIndex(ITNexusIndex value) {
        this.Index = value;
    }

    public IOAFlowData getData() {
        return Data;
    }

    public void setData(IOAFlowData value) {
        this.Data = value;
    }
}
