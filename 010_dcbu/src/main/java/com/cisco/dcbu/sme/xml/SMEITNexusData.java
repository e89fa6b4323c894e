/*
 * Data of an IT nexus: a cluster interface index and a LUN map, each optional and left out of the
 * XML when null.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEITNexusData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEITNexusData")
public class SMEITNexusData {
    /**
     * interface is a reserved word in Java, so the field has a leading underscore while the
     * accessors are getInterface and setInterface.
     */
    protected SMEClusterInterfaceIndex _interface;
    protected SMELunMap lunMap;

    public SMEClusterInterfaceIndex getInterface() {
        return _interface;
    }

    public void setInterface(SMEClusterInterfaceIndex value) {
        this._interface = value;
    }

    public SMELunMap getLunMap() {
        return lunMap;
    }

    public void setLunMap(SMELunMap value) {
        this.lunMap = value;
    }
}
