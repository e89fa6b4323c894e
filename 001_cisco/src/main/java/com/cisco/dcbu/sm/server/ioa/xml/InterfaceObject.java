package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element InterfaceObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterfaceObject")
public class InterfaceObject {

    @XmlElement(name = "Index")
    protected InterfaceIndex Index;

    public InterfaceIndex getIndex() {
        return Index;
    }

    public void setIndex(InterfaceIndex value) {
        this.Index = value;
    }
}
