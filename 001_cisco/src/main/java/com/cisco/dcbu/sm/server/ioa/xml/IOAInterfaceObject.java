/*
 * Pairs an interface object with its statistics; GlobalGetResp returns a list of these. Stats has
 * only a getter, so outside this package it is filled only by unmarshalling a reply.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAInterfaceObject of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAInterfaceObject")
public class IOAInterfaceObject {

    @XmlElement(name = "Interface")
    protected InterfaceObject Interface;

    @XmlElement(name = "Stats")
    protected InterfaceStatistics Stats;

    public InterfaceObject getInterface() {
        return Interface;
    }

    public void setInterface(InterfaceObject value) {
        this.Interface = value;
    }

    public InterfaceStatistics getStats() {
        return Stats;
    }
}
