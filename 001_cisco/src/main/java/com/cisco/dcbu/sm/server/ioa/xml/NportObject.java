/*
 * Pairs an NportIndex with its NportData; IOAFlowSetReq carries one as its Nport element. Either
 * field is null when its element is absent.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element NportObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NportObject")
public class NportObject {

    @XmlElement(name = "Index")
    protected NportIndex Index;

    @XmlElement(name = "Data")
    protected NportData Data;

    public NportIndex getIndex() {
        return Index;
    }

    public void setIndex(NportIndex value) {
        this.Index = value;
    }

    public NportData getData() {
        return Data;
    }

    public void setData(NportData value) {
        this.Data = value;
    }
}
