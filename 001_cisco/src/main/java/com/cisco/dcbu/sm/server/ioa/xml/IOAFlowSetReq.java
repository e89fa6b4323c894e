/*
 * Carries a flow set request: one nport object and any number of flows, each flow written as a
 * repeated Flows element.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAFlowSetReq of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAFlowSetReq")
public class IOAFlowSetReq {

    @XmlElement(name = "Nport")
    protected NportObject Nport;

    @XmlElement(name = "Flows")
    protected List<IOAFlowObject> Flows;

    public void setNport(NportObject value) {
        this.Nport = value;
    }

    /**
     * Returns the live list, creating it empty on the first call; with no setter, callers add
     * flows to this list, and an empty one marshals no Flows element.
     */
    public List<IOAFlowObject> getFlows() {
        if (Flows == null)
            Flows = new ArrayList<IOAFlowObject>();
        return Flows;
    }
}
