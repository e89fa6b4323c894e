package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAFlowGetReq of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAFlowGetReq")
public class IOAFlowGetReq {

    @XmlElement(name = "Flow")
    protected IOAFlowObject Flow;

    public void setFlow(IOAFlowObject value) {
        this.Flow = value;
    }
}
